package com.cybenex.kjournal.ui.saferuse

import androidx.compose.material3.SnackbarHostState

/** 누락된 서비스 신고 안내를 스낵바로 띄운다. */
private suspend fun showMissingServiceReport(snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends until the snackbar is dismissed, so the caller waits here.
    snackbarHostState.showSnackbar("누락된 서비스 신고")
}
