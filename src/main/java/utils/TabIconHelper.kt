package utils

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Puts icons and titles on the tabs that setupWithViewPager made, and tints the selected tab's icon
 * with its colour and the others with defaultColor.
 */
class TabIconHelper(var tabLayout: TabLayout?) : ViewPager.OnPageChangeListener {
    /**
     * A colour value, not a resource id; the tests see black here.
     */
    var defaultColor: Int = 0

    /** Colour resource ids, one for each tab in addTab order. */
    private val colors = ArrayList<Int>()

    fun addTab(icon: Int, color: Int, title: String) {
        // colors.size is the next tab's index, so addTab calls must follow tab order. The tab must
        // already exist; if it does not, nothing is set, but the colour is still stored.
        tabLayout?.getTabAt(colors.size)?.setIcon(icon)?.setText(title)
        colors.add(color)
    }

    fun selectTab(index: Int) {
        val layout = tabLayout ?: return
        layout.getTabAt(index)?.select()
        for (i in 0 until layout.tabCount) {
            // colors[i] throws if fewer tabs were added than the layout holds. Example: selecting
            // 2 of 4 gives default, default, colour 2, default.
            val color = if (i == index) ContextCompat.getColor(layout.context, colors[i]) else defaultColor
            layout.getTabAt(i)?.icon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
