package com.prirero.android.offline.sessiondetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * The session details screen: a title-less bar in the given colours whose navigate-up action pops the fragment,
 * above the session's content on a dark or light background.
 */
@Composable
internal fun SessionDetailsScreen(
    dark: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    fragment: SessionDetailsFragment
) {
    val containerColor = if (dark) Color(0xFF18191A) else Color(0xFFF2F2F2)
    Scaffold(
        topBar = {
            // The title is an empty string, so the bar shows only the navigate-up action and colours.
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(onClick = SessionDetailsNavigateUpLambda(fragment)) {
                        Icon(
                            painter = painterResource(com.vattenfall.prirero.R.drawable.abc_ic_ab_back_material),
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = backgroundColor,
                contentColor = contentColor
            )
        },
        backgroundColor = containerColor
    ) { padding ->
        val state by fragment.viewModel.sessionState.collectAsState()
        Box(modifier = Modifier.padding(padding)) {
            fragment.SessionDetailsContent(state)
        }
    }
}
