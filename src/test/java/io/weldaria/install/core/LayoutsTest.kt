/*
 * Inflates each view-binding class of the library's layouts under Robolectric. It checks that each
 * binding finds its views and that included layouts come back as nested bindings. It also checks
 * that button texts resolve from resources.
 */
package io.weldaria.install.core

import android.view.LayoutInflater
import io.weldaria.install.core.databinding.ActivityInstallPluginBinding
import io.weldaria.install.core.databinding.FragmentInstallPluginBinding
import io.weldaria.install.core.databinding.FragmentInstallRequestPermissionBinding
import io.weldaria.install.core.databinding.LayoutExpandedErrorDialogBinding
import io.weldaria.install.core.databinding.LayoutInstallStateBinding
import io.weldaria.install.core.databinding.LayoutWeldariaFooterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun `each layout inflates and binds its views, nested bindings included`() {
        val activity = ActivityInstallPluginBinding.inflate(inflater)
        assertNotNull(activity.mainLayout)
        // The footer binding's root must be the very view the activity layout holds under
        // weldaria_footer_layout, so the include is bound rather than inflated a second time.
        assertEquals(activity.weldariaFooterLayout.root, activity.root.findViewById(R.id.weldaria_footer_layout))

        val plugin = FragmentInstallPluginBinding.inflate(inflater)
        assertEquals("Install", plugin.actionBtn.text)
        assertEquals("Cancel", plugin.cancelButtonBtn.text)
        // The included error dialog's root must sit directly inside errorDialogLayout.
        assertEquals(plugin.errorDialogLayout, plugin.layoutErrorDialog.root.parent)
        assertEquals(plugin.pluginStateLayout.root, plugin.root.findViewById(R.id.plugin_state_layout))

        val permission = FragmentInstallRequestPermissionBinding.inflate(inflater)
        assertEquals("Allow", permission.allowBtn.text)
        assertEquals(permission.errorDialogLayout, permission.errorDialog.root.parent)

        assertNotNull(LayoutExpandedErrorDialogBinding.inflate(inflater).infoImageView)
        assertNotNull(LayoutInstallStateBinding.inflate(inflater).downloadGroup)
        assertNotNull(LayoutWeldariaFooterBinding.inflate(inflater).version)
    }
}
