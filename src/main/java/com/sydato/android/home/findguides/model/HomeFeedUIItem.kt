package com.sydato.android.home.findguides.model
