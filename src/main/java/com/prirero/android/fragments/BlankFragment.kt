/*
 * A fragment with no logic of its own that only inflates the fragment_blank layout.
 */
package com.prirero.android.fragments

import androidx.fragment.app.Fragment
import com.prirero.android.R

class BlankFragment : Fragment(R.layout.fragment_blank)
