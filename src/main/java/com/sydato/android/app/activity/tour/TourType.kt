package com.sydato.android.app.activity.tour

/** How a tour is taken: walking to each stop (LOCAL) or following it from afar (REMOTE). */
enum class TourType { LOCAL, REMOTE }
