/*
 * Stand-in for PageIndicatorView 0.1/0.2 (com.rd.Orientation), which no registry serves: the
 * direction the indicator's dots run in.
 */
package com.rd;

public enum Orientation {
    HORIZONTAL
}
