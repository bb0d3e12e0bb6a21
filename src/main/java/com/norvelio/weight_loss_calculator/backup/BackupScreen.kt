package com.norvelio.weight_loss_calculator.backup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import backup.BackupFileItem
import com.norvelio.weight_loss_calculator.R

/**
 * Backup and restore, to a local file or to Google Drive. Every action is a premium feature: for a free user each
 * button calls onPremiumRequired instead. A non-null backupFiles shows the Drive backups to pick one from.
 */
@Composable
fun BackupScreen(
    onBack: () -> Unit,
    onBackup: () -> Unit,
    onFileBackup: () -> Unit,
    onRestore: () -> Unit,
    onFilePickClick: () -> Unit,
    backupFiles: List<BackupFileItem>?,
    onFileSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    isPremium: Boolean,
    onPremiumRequired: () -> Unit,
) {
    val gated = { action: () -> Unit -> { if (isPremium) action() else onPremiumRequired() } }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.button_back))
            }
            Text(stringResource(R.string.backup_title), style = MaterialTheme.typography.titleLarge)
        }
        if (!isPremium) {
            Text(stringResource(R.string.backup_premium_required), color = MaterialTheme.colorScheme.secondary)
        }
        Text(stringResource(R.string.backup_local_title), style = MaterialTheme.typography.titleMedium)
        Button(onClick = gated(onFileBackup), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_to_file))
        }
        OutlinedButton(onClick = gated(onFilePickClick), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.restore_from_file))
        }
        Text(stringResource(R.string.backup_drive_title), style = MaterialTheme.typography.titleMedium)
        Button(onClick = gated(onBackup), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_to_drive))
        }
        OutlinedButton(onClick = gated(onRestore), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.restore_from_drive))
        }
    }
    if (backupFiles != null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.restore_pick_backup)) },
            text = {
                Column {
                    backupFiles.forEach { file ->
                        Text(
                            file.label,
                            modifier = Modifier.fillMaxWidth().clickable { onFileSelected(file.id) }.padding(vertical = 12.dp)
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_cancel)) } }
        )
    }
}
