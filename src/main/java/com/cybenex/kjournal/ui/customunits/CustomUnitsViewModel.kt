/*
 * ViewModel whose only content is the public JournalDao it is constructed with.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.lifecycle.ViewModel
import com.cybenex.kjournal.data.room.dao.JournalDao

class CustomUnitsViewModel(val dao: JournalDao) : ViewModel()
