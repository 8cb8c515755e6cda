/*
 * Stand-in for Alerter (com.tapadoo.alerter.OnHideAlertListener), which no registry serves: told
 * when the banner has gone.
 */
package com.tapadoo.alerter;

public interface OnHideAlertListener {

    void onHide();
}
