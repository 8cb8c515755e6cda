/*
 * Stand-in for MaterialStyledDialogs (com.github.javiersantos.materialstyleddialogs.enums.Style),
 * which no registry serves: the dialog's header style.
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON
}
