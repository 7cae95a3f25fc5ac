package com.cydadex.library.configs;

/**
 * What an empty list shows instead: a hint text and a drawable resource.
 */
public class EmptyConfig {

    private String hint;

    private int drawable;

    public static EmptyConfig createNewInstance(String hint, int drawable) {
        EmptyConfig config = new EmptyConfig();
        config.hint = hint;
        config.drawable = drawable;
        return config;
    }

    public String getHint() {
        return hint;
    }

    public int getDrawable() {
        return drawable;
    }
}
