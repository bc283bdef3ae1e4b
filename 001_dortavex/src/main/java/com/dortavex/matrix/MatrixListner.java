package com.dortavex.matrix;

/**
 * Told of a matrix's status.
 */
public interface MatrixListner {

    void matrixResponse(int status);
}
