package com.sydato.attendees.data
