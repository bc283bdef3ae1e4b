/*
 * Turns a level text resource into a rows-by-cols int grid, filled row by row. loadLevel reads the
 * whole resource into a String and passes it to parseLevel, returning null when the resource
 * cannot be opened or read.
 */
package com.dortavex.game;

import java.io.InputStream;

public class LevelManager
{

    /** Creates a new instance of LevelManager */
    public LevelManager()
    {
    }

    public int[][] loadLevel(String fileName, int cols, int rows)
    {
        try
        {
            System.out.println("inside loadLevel " + fileName);
            InputStream is = this.getClass().getResourceAsStream(fileName);
            byte[] b = new byte[is.available()];
            is.read(b);
            is.close();
            return parseLevel(new String(b), cols, rows);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Digits build a number that a space then stores, and '-' stores 0 at once. All other
     * characters, line breaks included, are skipped, so rows follow only from the count of values.
     * With cols 3, "1 12 - 4 " gives row 0 = 1, 12, 0 and starts row 1 with 4. Digits not followed
     * by a space are never stored, unfilled cells stay 0, and parsing stops once all rows are
     * full.
     */
    private static int[][] parseLevel(String str, int cols, int rows)
    {
        int levelData[][] = new int[rows][cols];

        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < cols; c++)
            {
                levelData[r][c] = 0;
            }
        }

        int c = 0;

        int r = 0;

        StringBuffer sbr = new StringBuffer();


        for (int i = 0; i < str.length(); i++)
        {
            char ch = str.charAt(i);
            
            if ((ch >= '0' && ch <= '9') || ch == ' ')
            {
                if (ch == ' ')
                {
                    try
                    {
                        if (sbr.length() > 0)
                        {
                            levelData[r][c] = Integer.parseInt(sbr.toString());
                            sbr.delete(0, sbr.length());
                            c++;
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                else
                {
                    // Appends the digit's int value, whose text is the digit itself, so '1' then
                    // '2' builds "12".
                    sbr.append(ch - '0');
                }
            }
            else if (ch == '-')
            {
                levelData[r][c] = 0;
                c++;
            }
            if (c == cols)
            {
                r++;
                if (r == rows)
                {
                    break;
                }
                c = 0;
            }
        }
        return levelData;

    }//!parseLevel
}
