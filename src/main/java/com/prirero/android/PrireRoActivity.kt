package com.prirero.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.ActivityPrireroBinding
import com.vattenfall.prirero.R

/**
 * The launcher activity: hosts [PrireRoNavHostFragment] with the nav graph, whose start is the splash.
 */
class PrireRoActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrireroBinding
        private set

    private val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            navigateFromIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigateFromIntent(intent)
    }

    /** A notification's intent carries the action to take (NAV_DIRECTIONS_ID and its bundle). */
    private fun navigateFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("NAV_DIRECTIONS_ID")) {
            navHost.navController.navigate(PrireRoActivityClosure4(intent))
        }
    }
}
