package com.sydato.android.feature.todo

import android.os.Bundle
import com.sydato.android.R
import com.sydato.android.databinding.ActivityTodoBinding
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TodoActivity : Hilt_TodoActivity() {

  private lateinit var binding: ActivityTodoBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityTodoBinding.inflate(layoutInflater)
    // This must come before setupViews so the fragment container view exists when the fragment is
    // placed.
    setContentView(binding.root)

    setupViews()
  }

  fun setupViews() {
    val fragment = TodoFragment()

    Util.transferExtras(this, fragment)

    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, fragment)
      .commit()
  }

}
