/*
 * Tests small helpers under Robolectric: the fallback plugin package per environment, the
 * FileProvider authority, safe navigation, the single-click listener, typed Parcelable reads and
 * UI-position gravity. The navigation test builds a two-destination graph on a stub navigator, so
 * the controller moves without fragments or views.
 */
package io.weldaria.install.core

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.view.Gravity
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import io.weldaria.install.core.data.dto.DataEnvironments
import io.weldaria.install.core.data.dto.HorizontalUI
import io.weldaria.install.core.data.dto.LocalizationField
import io.weldaria.install.core.data.dto.UIConfiguration
import io.weldaria.install.core.data.dto.UIPosition
import io.weldaria.install.core.data.dto.VerticalUI
import io.weldaria.install.core.data.dto.backwardSupportPluginPackageName
import io.weldaria.install.core.utils.navigateSafely
import io.weldaria.install.core.utils.parcelable
import io.weldaria.install.core.utils.popBackStackSafely
import io.weldaria.install.core.utils.setOnSingleClickListener
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `production and staging fall back to the old plugin package until the new one is installed`() {
        // These two run with no plugin package installed in the shadow package manager.
        assertEquals("io.weldaria.softpos", DataEnvironments.PRODUCTION.backwardSupportPluginPackageName(context))
        assertEquals("io.weldaria.weldaria.sandbox", DataEnvironments.SANDBOX.backwardSupportPluginPackageName(context))
        // Once io.weldaria.weldaria is installed, STAGING resolves to it.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "io.weldaria.weldaria" })
        assertEquals("io.weldaria.weldaria", DataEnvironments.STAGING.backwardSupportPluginPackageName(context))
    }

    @Test
    fun `the file provider hands out a readable URI for a downloaded file`() {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "plugin.apk").apply { writeText("apk") }
        // getUriForFile throws unless this authority matches a declared provider and the file lies
        // under one of its paths, so this checks both for the external Downloads dir.
        val uri = FileProvider.getUriForFile(context, "io.weldaria.install.core.fileprovider", file)
        assertEquals("apk", context.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    /**
     * navigate returns the destination unchanged, so the controller moves to it with no UI, and
     * popBackStack returning true lets a pop succeed.
     */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun `navigates only by an action of the current destination into the graph`() {
        val controller = NavController(context)
        val screens = ScreenNavigator().also { controller.navigatorProvider.addNavigator(it) }
        controller.graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            // Destination 1 has action 10 leading to 2 and action 11 leading to 99, which is not
            // in the graph.
            addDestination(screens.createDestination().apply { id = 1; putAction(10, NavAction(2)); putAction(11, NavAction(99)) })
            addDestination(screens.createDestination().apply { id = 2; putAction(12, NavAction(1)) })
            startDestination = 1
        }
        // Action 11 targets a missing destination and action 12 belongs to destination 2, not the
        // current one; both calls are ignored without throwing, and the controller stays at 1.
        controller.navigateSafely(ActionOnlyNavDirections(11))
        controller.navigateSafely(ActionOnlyNavDirections(12))
        assertEquals(1, controller.currentDestination!!.id)
        controller.navigateSafely(ActionOnlyNavDirections(10))
        assertEquals(2, controller.currentDestination!!.id)
        // The overload taking an action id and arguments applies the same check.
        controller.navigateSafely(12, null)
        assertEquals(1, controller.currentDestination!!.id)
        controller.navigateSafely(10, Bundle())
        // A Fragment that was never added leaves the back stack as it is, so the controller stays
        // at 2.
        controller.popBackStackSafely(Fragment())
        assertEquals(2, controller.currentDestination!!.id)
    }

    @Test
    fun `a single-click listener runs once`() {
        var clicks = 0
        val view = View(context).apply { setOnSingleClickListener { clicks++ } }
        view.performClick()
        // A second click straight after the first is ignored, leaving the count at 1.
        view.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun `a parcelled LocalizationField comes back equal, and as null for another type`() {
        val field = LocalizationField("عربي", "English")
        // Wrapping the field in an Intent inside a Parcel and reading it back means the extra has
        // to be unparcelled again on access.
        val parcel = Parcel.obtain().apply { writeParcelable(Intent().putExtra("field", field), 0); setDataPosition(0) }
        val intent = parcel.readParcelable(Intent::class.java.classLoader, Intent::class.java)!!
        // Without this class loader, LocalizationField could not be found when the extras are
        // unparcelled.
        intent.setExtrasClassLoader(LocalizationField::class.java.classLoader)
        assertEquals(field, intent.parcelable<LocalizationField>("field"))
        // Asking for the wrong type yields null instead of throwing.
        assertNull(intent.parcelable<Intent>("field"))
        assertEquals(field, Bundle().apply { putParcelable("field", field) }.parcelable<LocalizationField>("field"))
    }

    @Test
    fun `each UI position maps to its gravity pair`() {
        // DEFAULT maps like CENTER; the *_START and *_END positions use the relative Gravity.START
        // and END, while *_LEFT and *_RIGHT use the absolute LEFT and RIGHT.
        val expected = mapOf(
            UIPosition.CENTER to (Gravity.CENTER to Gravity.CENTER), UIPosition.DEFAULT to (Gravity.CENTER to Gravity.CENTER),
            UIPosition.CENTER_LEFT to (Gravity.LEFT to Gravity.CENTER), UIPosition.CENTER_START to (Gravity.START to Gravity.CENTER),
            UIPosition.CENTER_RIGHT to (Gravity.RIGHT to Gravity.CENTER), UIPosition.CENTER_END to (Gravity.END to Gravity.CENTER),
            UIPosition.CENTER_TOP to (Gravity.CENTER to Gravity.TOP), UIPosition.CENTER_BOTTOM to (Gravity.CENTER to Gravity.BOTTOM),
            UIPosition.TOP_LEFT to (Gravity.LEFT to Gravity.TOP), UIPosition.TOP_START to (Gravity.START to Gravity.TOP),
            UIPosition.TOP_RIGHT to (Gravity.RIGHT to Gravity.TOP), UIPosition.TOP_END to (Gravity.END to Gravity.TOP),
            UIPosition.BOTTOM_LEFT to (Gravity.LEFT to Gravity.BOTTOM), UIPosition.BOTTOM_START to (Gravity.START to Gravity.BOTTOM),
            UIPosition.BOTTOM_RIGHT to (Gravity.RIGHT to Gravity.BOTTOM), UIPosition.BOTTOM_END to (Gravity.END to Gravity.BOTTOM)
        )
        // assertEquals compares whole maps, so every UIPosition constant must appear in expected;
        // each pair is the horizontal gravity from getHorizontalUI's id, then the vertical gravity
        // from getVerticalUI's id.
        assertEquals(expected, UIPosition.values().associateWith {
            HorizontalUI.horizontalLayoutGravity(UIConfiguration.getHorizontalUI(it).id) to
                VerticalUI.verticalLayoutGravity(UIConfiguration.getVerticalUI(it).id)
        })
    }
}
