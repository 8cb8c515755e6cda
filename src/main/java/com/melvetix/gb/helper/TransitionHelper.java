/*
 * Declares an empty helper class with no fields or methods.
 */
package com.melvetix.gb.helper;

public class TransitionHelper {
}
