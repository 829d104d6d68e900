package com.cybenex.kjournal.wear
