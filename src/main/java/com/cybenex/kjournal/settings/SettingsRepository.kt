package com.cybenex.kjournal.settings

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// 初始化 DataStore，name 为文件名
private val Context.settingsStore by preferencesDataStore(name = "user_preferences")
