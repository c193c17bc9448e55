package e.h.a.c;

import android.app.Activity;

/**
 * Stands in for the library type behind the obfuscated name e.h.a.c.e_2, whose library its use
 * does not tell: an action that FirstTimeGate runs once per key, given the Activity.
 */
public interface e_2 {

    void o(Activity activity);
}
