/*
 * Text style with all defaults that also holds the label's text.
 */
package com.fendaria.graphcontainer.ui;

public final class TextLabel extends TextStyle {
    private String text;

    public TextLabel(String text) {
        super(null, 0.0F, 0, null, null, 31);
        this.text = text;
    }
}
