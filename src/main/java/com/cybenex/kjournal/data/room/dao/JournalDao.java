package com.cybenex.kjournal.data.room.dao;

/**
 * Single DAO for the entire journal.
 */
public interface JournalDao {}
