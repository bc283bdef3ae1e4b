/*
 * Timer task whose every run calls myPaint on the LoadingCanvas given at construction, driving its
 * repaints.
 */
package com.dortavex.scrapper;

import java.util.TimerTask;

final class LoadingCanvasTask extends TimerTask {

    private LoadingCanvas loadingCanvas;

    public LoadingCanvasTask(LoadingCanvas loadingCanvas) {
        this.loadingCanvas = loadingCanvas;
    }

    public final void run() {
        loadingCanvas.myPaint();
    }
}
