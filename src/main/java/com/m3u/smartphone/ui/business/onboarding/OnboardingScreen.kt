/*
 * Builds the onboarding wizard. OnboardingViewModel holds the current step, the error and the
 * import progress, while the form values stay in this composable until a step passes them on. The
 * name, kid flag and avatar are sent together by createFirstProfile, the URL by addPlaylist, and
 * the chosen categories by completeOnboarding. A single when on the step picks the content, and
 * shared Back and Skip buttons below it appear only on certain steps.
 */
package com.m3u.smartphone.ui.business.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.smartphone.ui.business.profile.CheckRow
import com.m3u.smartphone.ui.material.components.ProfileAvatar
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * The first run, step by step as [OnboardingViewModel] numbers them: 1 welcome, 2 profile name,
 * 3 profile type, 4 avatar (creates the profile), 5 playlist URL, 6 import progress, 7 imported,
 * 8 category choice (completes). Skip marks onboarding complete.
 */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel, modifier: Modifier = Modifier) {
    val step by viewModel.currentStep.collectAsStateWithLifecycle()
    val error by viewModel.errorMessage.collectAsStateWithLifecycle()
    val progress by viewModel.loadingProgress.collectAsStateWithLifecycle()
    // The name, kid flag, avatar and URL are saved with rememberSaveable, so they survive activity
    // recreation while the user moves between steps.
    var name by rememberSaveable { mutableStateOf("") }
    var isKid by rememberSaveable { mutableStateOf(false) }
    var avatarId by rememberSaveable { mutableStateOf(0) }
    var url by rememberSaveable { mutableStateOf("") }
    // The category choice uses plain remember, so it exists only while this composition does.
    var selected by remember { mutableStateOf(setOf<String>()) }

    Column(
        modifier = modifier.fillMaxSize().background(AppColors.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (step) {
            1 -> {
                Title("Welcome to Ipflix")
                Text("Create your profile and add your first playlist.", color = AppColors.lightGray)
                Button(onClick = viewModel::nextStep) { Text("Get Started") }
            }
            2 -> {
                Title("Who's watching?")
                OutlinedTextField(name, { name = it }, label = { Text("Profile name") }, singleLine = true)
                // Continue stays disabled until the name has a non-blank character; the name is
                // trimmed only when the profile is created.
                Button(onClick = viewModel::nextStep, enabled = name.isNotBlank()) { Text("Continue") }
            }
            3 -> {
                Title("Is this a kid's profile?")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Kid profile", color = AppColors.white)
                    Switch(isKid, { isKid = it }, modifier = Modifier.padding(start = 16.dp))
                }
                Button(onClick = viewModel::nextStep) { Text("Continue") }
            }
            4 -> {
                Title("Choose an avatar")
                // Six avatars per row. The weight without fill lets the grid shrink to its content
                // but never grow beyond the space that is left.
                LazyVerticalGrid(GridCells.Fixed(6), modifier = Modifier.weight(1f, fill = false)) {
                    // Avatar ids run from 0 to 143, and the chosen one gets a red 3dp ring.
                    items(144) { id ->
                        ProfileAvatar(
                            avatarId = id,
                            size = 44.dp,
                            modifier = Modifier.padding(4.dp).clickable { avatarId = id }
                                .then(if (id == avatarId) Modifier.border(3.dp, AppColors.red, CircleShape) else Modifier)
                        )
                    }
                }
                // This step does not call nextStep; moving past it is left to the view model.
                Button(onClick = { viewModel.createFirstProfile(name.trim(), isKid, avatarId) }) { Text("Create Profile") }
            }
            5 -> {
                Title("Add your playlist")
                // Every edit clears the error, so a message about an earlier URL disappears as
                // soon as the user starts typing.
                OutlinedTextField(url, { url = it; viewModel.clearError() }, label = { Text("Playlist URL") }, singleLine = true)
                error?.let { Text(it, color = AppColors.red) }
                Button(onClick = { viewModel.addPlaylist(url) }) { Text("Add Playlist") }
                // This Skip completes onboarding with no categories; it differs from the shared
                // Skip below, which calls skipOnboarding.
                TextButton(onClick = { viewModel.completeOnboarding() }) { Text("Skip") }
            }
            6 -> {
                Title("Loading your playlist")
                CircularProgressIndicator(color = AppColors.red)
                // The counts appear only after the view model has published progress; until then
                // only the spinner is shown.
                progress?.let { Text("${it.totalCount} channels, ${it.categoryGroups.size} categories", color = AppColors.lightGray) }
            }
            7 -> {
                Title("Your playlist is ready")
                progress?.let { Text("${it.totalCount} channels in ${it.categoryGroups.size} categories", color = AppColors.lightGray) }
                Button(onClick = viewModel::nextStep) { Text("Continue") }
            }
            else -> {
                Title("Choose your categories")
                Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                    // With no progress the list is empty, so Finish sends an empty set.
                    progress?.categoryGroups.orEmpty().forEach { category ->
                        CheckRow(category, category in selected) { selected = if (it) selected + category else selected - category }
                    }
                }
                Button(onClick = { viewModel.completeOnboarding(selected) }) { Text("Finish") }
            }
        }
        // Back appears on steps 2 to 4 and from step 7 on. It is hidden on step 1 and on the URL
        // and import steps.
        if (step in 2..4 || step >= 7) TextButton(onClick = viewModel::previousStep) { Text("Back") }
        // The shared Skip appears only on steps 1 to 4, before the playlist step.
        if (step < 5) TextButton(onClick = viewModel::skipOnboarding) { Text("Skip") }
    }
}

@Composable
private fun Title(text: String) {
    Text(text, color = AppColors.white, fontSize = 24.sp)
}
