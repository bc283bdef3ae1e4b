/*
 * Static texts for the menu screens: the help screen shows the rules and controls, and the About
 * screen opens the privacy page.
 */
package com.dortavex.scrapper;

/**
 * Texts and addresses the menu screens show.
 */
public class Constants {

    /**
     * The help screen shows this text, and the help-scroll check doubles it to get past the
     * field's height. It has no space before a "!", which the text field would treat as a row
     * break.
     */
    public static String helpText = "Move the player with the arrow keys, or with the keypad on the screen after a touch. "
            + "Push a blue ball left, right or up into a free cell; a ball falls while the cell below it is free. "
            + "Once a blue ball has fallen into a home, walk the player into a home to complete the level. "
            + "A green ball falls too: it may make your path or block it. "
            + "Soft ground is cleared as you walk through it, bonuses add to your score, and a key opens every gate. "
            + "Keep away from the enemy, and finish before the counter reaches the level's target. "
            + "Left soft key pauses and resumes, right soft key goes back to the menu. "
            + "Levels open one by one: complete a level to open the next. "
            + "In the level selection, move with the arrow keys or drag, and open a level with the fire key or a tap.";
    public static String privacy_Policy = "http://www.example.com/privacy.html";
}
