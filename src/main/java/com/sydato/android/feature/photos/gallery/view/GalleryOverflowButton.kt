/*
 * Draws a white three-dot icon that opens a dropdown of actions for one gallery item and passes
 * each choice to that item's callbacks. Report and Delete appear only when the item's flags allow
 * them, while Share and Download are always listed. Download checks the legacy storage write
 * permission below API 30. It asks for that permission through an activity-result launcher, whose
 * callback either runs the download or shows a short toast. One remembered boolean decides whether
 * the menu is open, and every item click closes it.
 */
package com.sydato.android.feature.photos.gallery.view

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.sydato.android.R
import com.sydato.android.feature.photos.gallery.model.GalleryItem

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GalleryOverflowButton(item: GalleryItem) {
    val context = LocalContext.current
    // Writing to shared storage only needs a runtime permission before API 30
    val writePermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // On API 30 and up writePermission stays null, which the Download click reads as no check
        // needed.
        rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else null
    // The launcher is registered during composition, not inside the click handler. Its result
    // callback starts the download on grant, so the user need not tap Download again.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            item.onDownloadClicked()
        } else {
            Toast.makeText(context, R.string.NO_PERMISSION, Toast.LENGTH_SHORT).show()
        }
    }
    // remember keeps the open flag across recompositions; it starts closed again if this
    // composable leaves and re-enters composition.
    var showMenu by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = stringResource(R.string.OVERFLOW_MENU),
            modifier = Modifier
                .clickable { showMenu = true },
            tint = Color.White
        )
        // Tapping outside the menu or pressing back also closes it, the same as picking an item.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false }
        ) {
            if (item.shouldShowReport) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.REPORT_ACTION)) },
                    onClick = {
                        item.onReportClicked()
                        showMenu = false
                    }
                )
            }
            if (item.shouldShowDelete) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.DELETE)) },
                    onClick = {
                        item.onDeleteClicked()
                        showMenu = false
                    }
                )
            }
            DropdownMenuItem(
                text = { Text(stringResource(R.string.SHARE)) },
                onClick = {
                    item.onShareClicked()
                    showMenu = false
                }
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.DOWNLOAD)) },
                onClick = {
                    if (writePermission != null && !writePermission.status.isGranted) {
                        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        item.onDownloadClicked()
                    }
                    showMenu = false
                }
            )
        }
    }
}
