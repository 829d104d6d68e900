package com.cybenex.kjournal.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** 用户自定义的药物信息 */
@Entity
data class CustomSubstance(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val units: String,
    val description: String
)
