/*
 * NavController extensions that navigate only when it is valid to do so, and otherwise return
 * silently instead of letting navigate throw. Forward navigation checks that the current
 * destination owns the action and that the action's target lies in the current graph. Back
 * navigation checks only that the fragment is still added.
 */
package io.weldaria.install.core.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

fun NavController.navigateSafely(direction: NavDirections, fragment: Fragment? = null) {
    val dest = currentDestination ?: return
    val action = dest.getAction(direction.actionId) ?: return
    val destinationId = action.destinationId.orZero()
    // A destination that is itself a graph is searched directly; otherwise its parent graph is
    // searched.
    val currentNavGraph: NavGraph? = dest as? NavGraph ?: dest.parent
    if (destinationId != 0 && currentNavGraph?.findNode(destinationId) != null) {
        if (fragment != null) {
            // A detached fragment skips navigation entirely.
            if (fragment.isAdded) navigate(direction)
        } else navigate(direction)
    }
}

fun NavController.navigateSafely(@IdRes resId: Int, bundle: Bundle? = null) {
    val dest = currentDestination ?: return
    val action = dest.getAction(resId) ?: return
    val destinationId = action.destinationId.orZero()
    val currentNavGraph: NavGraph? = dest as? NavGraph ?: dest.parent

    if (destinationId != 0 && currentNavGraph?.findNode(destinationId) != null) {
        if (bundle != null) navigate(resId, bundle)
        else navigate(resId)
    }
}

fun NavController.navigateUpSafely(fragment: Fragment) {
    if (fragment.isAdded) {
        navigateUp()
    }
}

fun NavController.popBackStackSafely(fragment: Fragment) {
    if (fragment.isAdded) {
        popBackStack()
    }
}

fun Int?.orZero(): Int = this ?: 0
