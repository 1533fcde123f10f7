/*
 * Collects three text fields and passes their current values to one of two callbacks, and shows an
 * error text under the buttons when one is given. The fields' state lives in the composable
 * itself; the caller supplies only the callbacks and the message.
 */
package com.m3u.smartphone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The licence gate's form: email, password and licence key go to [onLogin] or [onRegister]
 * (app.di.LicenseLoginAction), and the account view model's error shows below.
 */
@Composable
fun LicenseLoginForm(
    errorMessage: String?,
    onLogin: (Any?, Any?, Any?) -> Any,
    onRegister: (Any?, Any?, Any?) -> Any,
) {
    // rememberSaveable keeps the typed text across recomposition and configuration changes, and
    // all three fields start empty.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var licenseKey by rememberSaveable { mutableStateOf("") }
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        ) {
            OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
            // The mask changes only what is drawn; the callbacks get the plain text.
            OutlinedTextField(
                password, { password = it }, Modifier.fillMaxWidth(), label = { Text("Password") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedTextField(licenseKey, { licenseKey = it }, Modifier.fillMaxWidth(), label = { Text("License key") }, singleLine = true)
            // The values are passed as typed, empty or not, and the callbacks' results are
            // ignored.
            Button({ onLogin(email, password, licenseKey) }, Modifier.fillMaxWidth()) { Text("Login") }
            OutlinedButton({ onRegister(email, password, licenseKey) }, Modifier.fillMaxWidth()) { Text("Register") }
            // A null message hides the line; otherwise the caller's text is shown as it is.
            errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
    }
}
