package com.dortavex.scrapper;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Multi-line text box that word wraps its text, scrolls 25 px per step and shows a proportional
 * scrollbar on the right.
 */
public class ScrollableTextFieldExt {

    // properties
    public int scrollbarWidth = 4;
    public int scrollbarHeight = 0;
    private int scrollbarY = 0;
    public int scrollbarColor = 0x00ff;
    public int borderWidth = 1;
    public int borderColor = 0x000000; // NOT SUPPORTED
    public int bgColor = 0xffffff;
    public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int textColor = 0x000000;
    private int padding = 1;
    private int lineGap = 2; // gap between each text line
    // private members
    private int width = 0; // total width of the ScrollableTextField
    private int height = 0; // total height of the ScrollableTextField
    private int textAreaWidth = 0; // width = width - scrollbar width - border and padding on all side.
    private int textAreaHeight = 0;
    private int scrollOffset = 0;
    private int totalTextHeight = 0;
    private String[] textRows = null;
    private int x;
    private int y;

    /**
     * Setter method to set the ScrollableTextField width and Height
     *
     * @param w
     * @param h
     */
    public void setWidthHeight(int w, int h) {
        this.width = w;
        this.height = h;

        // Example: a width of 230 gives 230 - 2 - 2 - 4 = 222 px for text.
        textAreaWidth = width - (2 * borderWidth) - (2 * padding) - scrollbarWidth;
        textAreaHeight = height - (2 * borderWidth) - (2 * padding);
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Method to paint the ScrollableTextField on canvas
     *
     * @param g Graphics object
     */
    public void paint(Graphics g) {
        // Each translate is undone at the end. The clip is not restored, so callers must reset it.
        g.translate(x, y);
        g.setColor(textColor);
        g.setFont(textFont);

        g.translate(borderWidth + padding, borderWidth + padding);
        // Clips to the text area so rows scrolled above or below do not spill out.
        g.setClip(0, 0, textAreaWidth, textAreaHeight);

        // print the actual text
        if (textRows != null) {
            for (int i = 0; i < textRows.length; i++) {
                // Row i is drawn at i * (font height + lineGap) minus the scroll offset.
                g.drawString(textRows[i], 0, (i * (textFont.getHeight() + lineGap)) - scrollOffset, Graphics.TOP | Graphics.LEFT);
            }
        }

        //Scroll Bar
        g.setClip(0, 0, width, height);
        // The bar is shown only when it is shorter than the box by more than 15 px, meaning the
        // text overflows.
        if (scrollbarHeight < (height - 15)) {
            // draw the scrollbar
            g.setColor(scrollbarColor);
            g.fillRect(textAreaWidth, scrollbarY, scrollbarWidth, scrollbarHeight);
        }
        g.translate(-(borderWidth + padding), -(borderWidth + padding));
        g.translate(-x, -y);
    }

    public void scrollDown() {
        this.scroll(25);
    }

    public void scrollUp() {
        this.scroll(-25);
    }

    /**
     * Method to handle scrolling
     *
     * @param scroll
     */
    private void scroll(int scroll) {

        // The offset is kept between 0 and max(0, total - area) height.
        scrollOffset += scroll;

        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > (totalTextHeight - textAreaHeight)) {
            scrollOffset = Math.max(0, totalTextHeight - textAreaHeight);
        }

        // Example: with a total of 400, an area of 200 and an offset of 100, the bar sits at y 50.
        scrollbarY = totalTextHeight == 0 ? 0 : textAreaHeight * scrollOffset / totalTextHeight;
    }

    /**
     * Setter method for setting the text of the ScrollableTextField
     *
     * @param text
     */
    public void setText(String text) {
        this.textRows = getTextRows(text, textFont, textAreaWidth);
        this.totalTextHeight = textRows.length * (lineGap + textFont.getHeight());

        // Bar length is area² / total, capped at the area. With an area of 200 and a total of 400,
        // the bar is 100 px. Text with no rows gets the whole area, so no bar shows.
        scrollbarHeight = totalTextHeight == 0 ? textAreaHeight
                : Math.min(textAreaHeight, textAreaHeight * textAreaHeight / totalTextHeight);
        this.scrollbarY = 0;
        this.scrollOffset = 0;
    }

    /**
     * Greedy word wrap on single spaces. A "!" right after a space ends the row after the current
     * word, and the "!" is dropped. A word wider than the width still gets a row of its own and is
     * never split.
     */
    public static String[] getTextRows(String text, Font font, int textAreaWidth) {

        String nextChar = "";
        String new_Line = "!";

        Vector rows = new Vector();
        StringBuffer sbuff = new StringBuffer();

        int index = 0;
        int offset = 0;
        // With no space, the whole text is one word.
        if ((index = text.indexOf(' ')) == -1) {
            index = text.length();
        }

        int rowWidth = 0;
        int wordWidth;

        int space = font.stringWidth(" ");

        while (index != -1) {
            // a '!' right after a space forces a new line

            String word = text.substring(offset, index);

            // The "!" marker is only seen when the space is more than three chars before the end.
            nextChar = "";
            if (index < text.length() - 3) {
                nextChar = text.substring(index + 1, index + 2);
            }

            wordWidth = font.stringWidth(word);

            rowWidth += wordWidth;
            if (sbuff.length() > 0) {
                // The joining space counts only when the row already holds a word.
                rowWidth += space;
            }
            if ((sbuff.length() > 0 && rowWidth > textAreaWidth) || new_Line.equalsIgnoreCase(nextChar)) {
                if (new_Line.equalsIgnoreCase(nextChar)) {

                    if (sbuff.length() > 0) {
                        sbuff.append(' ');
                    }
                    sbuff.append(word);
                }
                rows.addElement(sbuff.toString());

                sbuff.setLength(0);
                if (!new_Line.equalsIgnoreCase(nextChar)) {
                    sbuff.append(word);
                }
                // The new row starts with the width of the word carried over, or empty after a
                // forced break.
                rowWidth = new_Line.equalsIgnoreCase(nextChar) ? 0 : wordWidth;

            } else {

                if (sbuff.length() > 0) {
                    sbuff.append(' ');
                }
                sbuff.append(word);

            }


            if (index == text.length()) {
                break;
            }



            if (new_Line.equalsIgnoreCase(nextChar)) {

                // Skips the space and the "!" marker.
                offset = (index + 2);
            } else {

                offset = (index + 1);
            }
            if ((index = text.indexOf(' ', offset)) == -1) {
                index = text.length();
            }
        }

        // Flushes the last partial row.
        if (sbuff.length() > 0) {
            rows.addElement(sbuff.toString());
        }

        String[] rowText = new String[rows.size()];
        rows.copyInto(rowText);

        return rowText;

    }
}
