package com.sydato.android.feature.todo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.databinding.FragmentTodoBinding
import com.sydato.android.feature.todo.view.TodoAdapter
import com.sydato.android.feature.todo.vm.TodoFragmentViewModel
import com.sydato.android.view.SimpleDividerItemDecoration
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TodoFragment : Hilt_TodoFragment() {

  @VisibleForTesting
  internal lateinit var adapter: TodoAdapter

  /**
   * Set in onCreateView; the binding getter below throws a NullPointerException if read before
   * then.
   */
  private var _binding: FragmentTodoBinding? = null

  @VisibleForTesting
  internal val binding get() = _binding!!

  private val viewModel: TodoFragmentViewModel by viewModels()

  private fun addClearCompletedToMenu(menu: Menu) {
    // Group 300 with order 0, shown only in the overflow menu.
    val menuItem = menu.add(
      300,
      R.id.clear_completed_todo,
      0,
      getString(R.string.TODO_CLEAR_COMPLETED)
    )

    MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_NEVER)
  }

  private fun addNewTodoToMenu(menu: Menu) {
    // The add action gets a tinted icon and is always shown on the bar.
    val menuItem = menu.add(
      200,
      R.id.add_new_todo,
      0,
      getString(R.string.ADD_NEW)
    ).setIcon(
      DrawableUtil.tint(context, R.drawable.ic_add_24, R.color.navbar_icon_primary)
    )

    MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS)
  }

  private fun bindViewModel() {
    // Each emission shows exactly one of the empty state and the list, submits the items and
    // rebuilds the menu, so onPrepareOptionsMenu can add or remove clear completed.
    lifecycleScope.launch {
      viewModel.uiState.collect { uiState ->
        binding.emptyState.visibility = if (uiState.todoItems.isEmpty()) View.VISIBLE else View.GONE
        binding.listView.visibility = if (uiState.todoItems.isNotEmpty()) View.VISIBLE else View.GONE

        adapter.submitList(uiState.todoItems)
        requireActivity().invalidateOptionsMenu()
      }
    }

    lifecycleScope.launch {
      viewModel.oneOffEvent.collect { oneOffEvent ->
        when (oneOffEvent) {

          is TodoFragmentViewModel.OneOffEvent.ShowAddTodoDialog -> {
            showAddTodoDialog()
          }

          is TodoFragmentViewModel.OneOffEvent.ShowToast -> {
            Toast.makeText(requireContext(), oneOffEvent.messageResId, Toast.LENGTH_SHORT).show()
          }

          is TodoFragmentViewModel.OneOffEvent.NavigateToTodoItemDetails -> {
            // This event opens the item's attachmentUrl through UriLauncher rather than an in-app
            // screen.
            UriLauncher.launch(
              oneOffEvent.attachmentUrl,
              requireContext()
            )
          }
        }
      }
    }
  }

  @VisibleForTesting
  internal fun showAddTodoDialog() {
    val dialog = TodoDialogFragment.newInstance(requireFragmentManager(), null, null)
    // Confirming passes the entered title to the view model and then dismisses; cancelling only
    // dismisses.
    dialog.setListener(
      object : TodoDialogFragment.TodoListener {
        override fun onNegative() {
          dialog.dismiss()
        }

        override fun onPositive(title: String) {
          viewModel.onCreateNewTodoItemConfirmed(title)
          dialog.dismiss()
        }
      }
    )
    dialog.show(requireFragmentManager(), TAG_DIALOG)
  }

  /**
   * Only the add action is created here; clear completed is added or removed later in
   * onPrepareOptionsMenu.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    addNewTodoToMenu(menu)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)

    _binding = FragmentTodoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.add_new_todo -> {
        viewModel.onCreateTodoButtonClicked()
      }

      R.id.clear_completed_todo -> {
        viewModel.onClearCompletedTodosClicked()
      }
    }

    // The superclass result is returned even for the two handled ids.
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)

    // Reads the current uiState value directly, and the condition is whether any items exist, not
    // whether any are completed. For example, with three items and no clear item present, it is
    // added; with zero items, it is removed. The findItem checks stop a duplicate add or a
    // pointless removal.
    if (viewModel.uiState.value.todoItems.isNotEmpty()) {
      if (menu.findItem(R.id.clear_completed_todo) == null) {
        addClearCompletedToMenu(menu)
      }
    } else {
      if (menu.findItem(R.id.clear_completed_todo) != null) {
        menu.removeItem(R.id.clear_completed_todo)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    bindViewModel()
  }

  fun setupViews() {
    // The empty-state button makes the same view-model call as the add menu item.
    binding.emptyState.button.setOnClickListener { viewModel.onCreateTodoButtonClicked() }

    adapter = TodoAdapter()

    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = RecyclerView.VERTICAL

    binding.listView.addItemDecoration(SimpleDividerItemDecoration(requireContext()))
    binding.listView.layoutManager = layoutManager
    binding.listView.adapter = adapter
  }

  companion object {
    private const val TAG_DIALOG = "TAG_DIALOG"
  }

}
