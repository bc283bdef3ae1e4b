/*
 * Static helpers shared by the screens: integer percentages, area-averaging image scaling, word
 * wrapping with forced breaks, an alert shown on the midlet's display and a bounded random number.
 * Matrix uses getPercentage and scale for its grid, and LoadingCanvas uses scale to fit its images
 * to the screen.
 */
package com.dortavex.scrapper;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommonFunctions {

    public static int getStringWidth(String str) {
        return Font.getDefaultFont().stringWidth(str);
    }

    /**
     * Integer arithmetic truncates, so 10% of 325 gives 32.
     */
    public static int getPercentage(int total, int percent) {
        return (total * percent) / 100;
    }

    /**
     * Averages every source pixel that a target pixel covers, weighting each by its covered area
     * in 1/256 units, and returns a new image with alpha.
     */
    public static Image scale(Image source, int targetWidth, int targetHeight) {
        int origPixels[] = new int[source.getHeight() * source.getWidth()];
        source.getRGB(origPixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        int pixels[] = new int[targetWidth * targetHeight];
        int sourceWidth = source.getWidth();
        int pixel, alpha, red, green, blue, numPixels;
        long aSum, rSum, gSum, bSum;
        /* pre calculating the x starts of pixels, in 1/16 source pixels */
        int[] _sx = new int[targetWidth + 1];
        for (int x = 0; x <= targetWidth; x++) {
            // The start of target column x, in sixteenths of a source pixel. Scaling 30 pixels to
            // 20 gives _sx[1] = 30 * 16 / 20 = 24, which is 1.5 source pixels.
            _sx[x] = (x * sourceWidth << 4) / targetWidth;
        }
        int[] xCoverage1s = new int[targetWidth];
        int[] xCoverage2s = new int[targetWidth];
        for (int x = 0; x < targetWidth; x++) {
            // Coverage of the first and last source columns that target column x touches. For x =
            // 0 in the 30-to-20 example these are 16 and 8, so that target pixel takes all of
            // source column 0 and half of column 1.
            xCoverage1s[x] = 16 - _sx[x] % 16;
            xCoverage2s[x] = _sx[x + 1] % 16;
        }
        int sourceHeight = source.getHeight();
        /* pre calculating the y starts of pixels, in 1/16 source pixels */
        int[] _sy = new int[targetHeight + 1];
        for (int y = 0; y <= targetHeight; y++) {
            _sy[y] = (y * sourceHeight << 4) / targetHeight;
        }
        /*End of precalculations*/
        for (int y = 0; y < targetHeight; y++) {
            int ty1 = _sy[y];
            int ty2 = _sy[y + 1];
            int sourceY1 = ty1 >>> 4;
            int sourceY2 = ty2 >>> 4;
            int yCoverage1 = 16 - ty1 % 16;
            int yCoverage2 = ty2 % 16;

            for (int x = 0; x < targetWidth; x++) {
                int sx1 = _sx[x];
                int sx2 = _sx[x + 1];
                int sx11 = sx1 >>> 4;
                int sx12 = sx2 >>> 4;

                aSum = rSum = gSum = bSum = 0;
                numPixels = 0;
                int avgAlpha = 0;
                int yCoverage;
                for (int j = sourceY1; j <= sourceY2; j++) {
                    yCoverage = 16;
                    // When the whole target row falls inside one source row, as when enlarging,
                    // its weight is just its span; scaling 10 rows to 20, each target row spans 8
                    // sixteenths.
                    if (sourceY1 == sourceY2) {
                        yCoverage = (ty2 - ty1);
                    } else if (j == sourceY1) {
                        yCoverage = yCoverage1;
                    } else if (j == sourceY2) {
                        yCoverage = yCoverage2;
                    }
                    // A boundary that lands exactly on a source pixel edge gives zero coverage,
                    // and that row is skipped.
                    if (yCoverage == 0) {
                        continue;
                    }
                    int xCoverage;
                    for (int k = sx11; k <= sx12; k++) {
                        xCoverage = 16;
                        if (sx11 == sx12) {
                            xCoverage = (sx2 - sx1);
                        } else if (k == sx11) {
                            xCoverage = xCoverage1s[x];
                        } else if (k == sx12) {
                            xCoverage = xCoverage2s[x];
                        }
                        if (xCoverage == 0) {
                            continue;
                        }
                        int coverage = xCoverage * yCoverage;

                        numPixels += coverage;
                        pixel = origPixels[k + j * source.getWidth()];

                        alpha = pixel >>> 24;
                        // Transparent pixels still add to numPixels but not to the colour sums, so
                        // they thin the average alpha without darkening the colour.
                        if (alpha == 0) {
                            continue;
                        }
                        alpha = alpha * coverage;
                        aSum += alpha;
                        red = ((pixel >>> 16) & 0xFF);
                        green = ((pixel >>> 8) & 0xFF);
                        blue = ((pixel) & 0xFF);
                        // Colour sums are alpha-weighted and later divided by aSum. One source
                        // pixel can add 255 * 256 * 255, so an int would overflow past about 128
                        // opaque source pixels per target pixel; the sums are longs.
                        rSum += alpha * red;
                        gSum += alpha * green;
                        bSum += alpha * blue;
                    }
                }
                // A target pixel whose sources are all transparent stays 0, which is fully
                // transparent.
                if (aSum > 0) {
                    avgAlpha = (int) (aSum / numPixels);
                    rSum = rSum / aSum;
                    gSum = gSum / aSum;
                    bSum = bSum / aSum;
                }
                // Each colour average stays within 0..255, because it is a weighted mean of byte
                // values.
                pixels[x + y * targetWidth] = (int) ((avgAlpha << 24) | (rSum << 16) | (gSum << 8) | bSum);
            }
        }

        return Image.createRGBImage(pixels, targetWidth, targetHeight, true);

    }

    /**
     * Splits srcStr at single spaces and packs words into rows whose width in font stays within
     * can_width minus 5 pixels. A word followed by a space and '#' ends its row, and the '#' is
     * dropped: "Hello #World" gives "Hello" and "World". An empty string gives an empty array.
     */
    public static String[] getTextRows(String srcStr, Font font, int can_width) {
        String sep = "#";
        can_width -= 5;

        Vector texts = new Vector();

        /* multiline string */
        StringBuffer row_buffer = new StringBuffer();

        int si, ei;
        String word;
        String nextChar = "";
        int textWidth;
        int buffWidth = 0;
        int spaceWidth = font.stringWidth(" ");

        si = 0;
        ei = srcStr.indexOf(' ');
        if (ei == -1) {
            ei = srcStr.length();
        }
        while (ei != -1) {
            word = srcStr.substring(si, ei);


            // Peeks at the first character of the next word only when more than three characters
            // follow the space; otherwise there is no marker.
            nextChar = "";
            if (ei < ((srcStr.length()) - 3)) {
                nextChar = srcStr.substring(ei + 1, ei + 2);
            }
            textWidth = font.stringWidth(word);
            buffWidth += textWidth;
            if (row_buffer.length() > 0) {
                buffWidth += spaceWidth;
            }
            // A word starts a new row only when the row already has text, so a word wider than the
            // limit sits alone on its own row and is never split.
            if ((row_buffer.length() > 0 && buffWidth > can_width) || sep.equalsIgnoreCase(nextChar)) {
                if (sep.equalsIgnoreCase(nextChar)) {
                    if (row_buffer.length() > 0) {
                        row_buffer.append(' ');
                    }
                    row_buffer.append(word);
                }
                texts.addElement(row_buffer.toString());
                row_buffer.setLength(0);
                if (!sep.equalsIgnoreCase(nextChar)) {
                    row_buffer.append(word);
                }
                // The new row already holds the word that overflowed, so its width restarts from
                // that word; after a forced break the row is empty.
                buffWidth = sep.equalsIgnoreCase(nextChar) ? 0 : textWidth;
            } else {
                if (row_buffer.length() > 0) {
                    row_buffer.append(' ');
                }

                row_buffer.append(word);

            }

            if (ei == srcStr.length()) {
                break;
            } else {
                if (sep.equalsIgnoreCase(nextChar)) {
                    // Skips both the space and the '#', so the next word starts after the marker.
                    si = ei + 2;
                } else {
                    si = ei + 1;
                }
                ei = srcStr.indexOf(' ', si);
            }
            if (ei == -1) {
                ei = srcStr.length();
            }
        }

        /* add last unadded string */
        if (row_buffer.length() > 0) {
            texts.addElement(row_buffer.toString());
        }

        String oText[] = new String[texts.size()];
        texts.copyInto(oText);
        return oText;
    }

    /**
     * BallInHoleMidlet must have been constructed first, because the alert goes on its static
     * display.
     */
    public static void showAlert(String text) {
        Alert newAlert = new Alert("Info");
        newAlert.setString(text);

        BallInHoleMidlet.display.setCurrent(newAlert);
    }

    /**
     * Returns a value from min up to max - 1. max must exceed min, because an equal pair makes the
     * modulo divide by zero.
     */
    public static int randam(int min, int max) {
        Random random = new Random();
        return min + (Math.abs(random.nextInt()) % (max - min));
    }
}
