package com.sydato.attendees.view.recyclerview.model
