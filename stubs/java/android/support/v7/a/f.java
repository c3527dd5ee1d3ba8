package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;

/**
 * The support library's AppCompatActivity under its shrunk name.
 */
public class f extends AppCompatActivity {
}
