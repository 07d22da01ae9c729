/*
 * A Fragment subclass that adds nothing to the base Fragment.
 */
package pl.droidsonroids.quatavel.feature.base

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
