package android.support.v7.e;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

/**
 * The support library's Palette, its builder, async listener and swatch under shrunk names;
 * hands on to the real palette-v7.
 */
public class b_2 {
    private final Palette palette;

    b_2(Palette palette) {
        this.palette = palette;
    }

    public static Builder a(Bitmap bitmap) {
        return new Builder(Palette.from(bitmap));
    }

    public static void a(Bitmap bitmap, final c_2 listener) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                listener.a(new b_2(palette));
            }
        });
    }

    public d a() {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        return swatch == null ? null : new d(swatch);
    }

    public static class Builder {
        private final Palette.Builder builder;

        Builder(Palette.Builder builder) {
            this.builder = builder;
        }

        public b_2 a() {
            return new b_2(builder.generate());
        }
    }

    public interface c_2 {
        void a(b_2 palette);
    }

    public static class d {
        private final Palette.Swatch swatch;

        d(Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public int a() {
            return swatch.getRgb();
        }

        public int d() {
            return swatch.getTitleTextColor();
        }
    }
}
