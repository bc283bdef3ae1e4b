package com.dortavex.scrapper;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {
    /**
     * Scrollbar width
     */
    public int scrollbarWidth = 4;
    /**
     * Scrollbar Height
     */
    public int scrollbarHeight = 0;
    /**
     * Scrollbar Y-Coordinate
     */
    private int scrollbarY = 0;
    /**
     * Scrollbar Color
     */
    public int scrollbarColor = 0xff;
    /**
     * Border width
     */
    public int borderWidth = 1;
    /**
     * Border Color
     */
    public int borderColor = 0x00000000;
    /**
     * Background Color
     */
    public int bgColor = 0x00ffffff;
    // ------------------------------------
    // Text propertise default is small font size (face-monospace style-PLAIN size-SMALL )
    /**
     * Text Font
     */
    public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    /**
     * Text Color
     */
    public int textColor = 0x00000000;
    // ------------------------------------
    /**
     * Padding
     */
    private int padding = 1;
    /**
     * Line spacing
     */
    private int lineSpacing = 2;
    /**
     * View width
     */
    private int viewWidth = 0;
    /**
     * View Height
     */
    private int viewHeight = 0;
    /**
     * Text area width
     */
    private int textAreaWidth = 0;
    /**
     * Text area height
     */
    private int textAreaHeight = 0;
    /**
     * Scrool Offset
     */
    private int scrollOffset = 0;
    /**
     * Content height
     */
    private int contentHeight = 0;
    /**
     * Text Rows
     */
    private String[] textRows = null;
    /**
     * Origin X-Coordinate
     */
    private int originX;
    /**
     * Origin Y-Coordinate
     */
    private int originY;

    /**
     * Constuctor
     */
    public ScrollableTextFieldExt() {
    }

    /**
     * setWidthHeight Function
     * 
     * @param viewWidth View-Width
     * @param viewHeight View-Height
     */
    public void setWidthHeight(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Width left for text after both borders, both paddings and the scrollbar. For example,
        // 230 - 2 - 2 - 4 = 222. Must be called before setText, which wraps to this width.
        this.textAreaWidth = this.viewWidth - (2 * this.borderWidth) - (2 * this.padding) - this.scrollbarWidth;
        this.textAreaHeight = this.viewHeight - (2 * this.borderWidth) - (2 * this.padding);
    }

    public void setXYCordinate(int x, int y) {
        this.originX = x;
        this.originY = y;
    }

    /**
     * Paint Function
     * 
     * @param g Graphics
     */
    public void paint(Graphics g) {
        g.translate(originX, originY);
        g.setColor(this.textColor);
    	g.setColor(0x00ffffff);
        g.setFont(this.textFont);
        g.translate(this.borderWidth + this.padding, this.borderWidth
                + this.padding);
        g.setClip(0, 0, this.textAreaWidth, this.textAreaHeight);
        if (this.textRows != null) {
            for (int i = 0; i < this.textRows.length; i++) {
                g.drawString(this.textRows[i], 0, i
                        * (this.textFont.getHeight() + this.lineSpacing)
                        - this.scrollOffset,
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        // The clip is left at the view size after painting, so the caller must reset it.
        g.setClip(0, 0, this.viewWidth, this.viewHeight);
        // The bar is drawn only when it is at least 15 pixels shorter than the view, so short text
        // shows no scrollbar.
        if (this.scrollbarHeight < this.viewHeight -15) {
            g.setColor(this.scrollbarColor);
            g.fillRect(this.textAreaWidth, this.scrollbarY, this.scrollbarWidth,
                    this.scrollbarHeight);
        }
        // The two translations must undo the two at the start, or later drawing by the caller is
        // shifted.
        g.translate(-(this.borderWidth + this.padding), -(this.borderWidth
                + this.padding));
        g.translate(-originX, -originY);
    }

    /**
     * ScrollDown methos
     */
    public void scrollDown() {
        scrollBy(25);
    }

    /**
     * Scroll Up method
     */
    public void scrollUp() {
        scrollBy(-25);
    }

    /**
     * ScrollBy function
     * 
     * @param delta delta
     */
    private void scrollBy(int delta) {
        this.scrollOffset += delta;
        // Keeps the offset between 0 and max(0, contentHeight - textAreaHeight). Content shorter
        // than the area never scrolls.
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        } else if (this.scrollOffset > this.contentHeight - this.textAreaHeight) {
            this.scrollOffset = Math.max(0, this.contentHeight
                    - this.textAreaHeight);
        }
        // The bar moves in proportion to the offset. For example, 140 * 50 / 280 = 25. With no
        // content it stays at the top.
        this.scrollbarY = this.contentHeight == 0 ? 0 : this.textAreaHeight * this.scrollOffset
                / this.contentHeight;
    }

    /**
     * setText function
     * 
     * @param txt
     */
    public void setText(String txt) {
        this.textRows = getTextRows(txt, this.textFont, this.textAreaWidth);
        this.contentHeight = this.textRows.length
                * (this.lineSpacing + this.textFont.getHeight());
        // Bar height is proportional to the visible share of the content. For example, 20 rows of
        // 14 pixels gives 280, and a 140-pixel area gives 140 * 140 / 280 = 70. Text that yields
        // no rows gets the whole area, so no bar shows.
        this.scrollbarHeight = this.contentHeight == 0 ? this.textAreaHeight
                : Math.min(this.textAreaHeight, this.textAreaHeight * this.textAreaHeight / this.contentHeight);
        this.scrollbarY = 0;
        this.scrollOffset = 0;
    }

    /**
     * Get Text Rows function
     * 
     * @param string String
     * @param font Font
     * @param width Width
     * @return String[]
     */
    public static String[] getTextRows(String string, Font font, int width) {
        String nextChar = "";
        String newLineMarker = "!";
        Vector rows = new Vector();
        StringBuffer currentRow = new StringBuffer();
        int searchIndex = 0;
        int nextIndex = string.indexOf(' ');
        if (nextIndex == -1) {
            nextIndex = string.length();
        }
        int rowWidth = 0;
        int spaceWidth = font.stringWidth(" ");
        while (nextIndex != -1) {
            String nextWord = string.substring(searchIndex, nextIndex);
            /*Condition for new line in text Text get from String String*/
            nextChar = "";
            if (nextIndex < string.length() - 3) {
                nextChar = string.substring(nextIndex + 1, nextIndex + 2);
            }
            /*End conditon for new line in text */
            int wordWidth = font.stringWidth(nextWord);
            rowWidth += wordWidth;
            if (currentRow.length() > 0) {
                rowWidth += spaceWidth;
            }
            // A word wider than the width still goes on its own row, because a break needs a
            // non-empty current row.
            if ((currentRow.length() > 0 && rowWidth > width) || newLineMarker.equalsIgnoreCase(nextChar)) {
                /*set new line marker*/
                if (newLineMarker.equalsIgnoreCase(nextChar)) {
                    if (currentRow.length() > 0) {
                        currentRow.append(' ');
                    }
                    currentRow.append(nextWord);
                }
                rows.addElement(currentRow.toString());
                currentRow.setLength(0);
                if (!newLineMarker.equalsIgnoreCase(nextChar)) {
                    currentRow.append(nextWord);
                }
                // The new row starts with this word's width, or empty after a forced break. The
                // space before the next word is added then.
                rowWidth = newLineMarker.equalsIgnoreCase(nextChar) ? 0 : wordWidth;
            } else {
                if (currentRow.length() > 0) {
                    currentRow.append(' ');
                }
                currentRow.append(nextWord);
            }
            if (nextIndex != string.length()) {
                /*set new line marker*/
                if (newLineMarker.equalsIgnoreCase(nextChar)) {
                    // Skips both the space and the "!". For example, "one !two" gives the rows
                    // "one" and "two".
                    searchIndex = nextIndex + 2;
                } else {
                    searchIndex = nextIndex + 1;
                }
                /*end of set new line marker*/
                nextIndex = string.indexOf(' ', searchIndex);
                if (nextIndex == -1)
                {
                    nextIndex = string.length();
                }
            } else {
                break;
            }
        }
        if (currentRow.length() > 0) {
            rows.addElement(currentRow.toString());
        }
        String[] finalRows = new String[rows.size()];
        rows.copyInto(finalRows);
        return finalRows;
    }
}//END OF CLASS
