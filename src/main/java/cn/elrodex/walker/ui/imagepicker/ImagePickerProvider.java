/*
 * Adds nothing to FileProvider; all file-sharing behaviour is inherited unchanged.
 */
package cn.elrodex.walker.ui.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
