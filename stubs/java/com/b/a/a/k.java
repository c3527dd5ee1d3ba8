package com.b.a.a;

/**
 * Stand-in for the analytics service's custom event (see a_2).
 */
public class k {
    public final String name;

    public k(String name) {
        this.name = name;
    }
}
