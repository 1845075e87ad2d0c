package fragments

import androidx.fragment.app.Fragment

/** The four pages of MainActivity's pager, in pager order. */
class RecentFragment : Fragment()

/**
 * Each class has no body, so it adds nothing to Fragment's defaults.
 */
class FavoriteFragment : Fragment()

class MoreFragment : Fragment()

class PrivacyFragment : Fragment()
