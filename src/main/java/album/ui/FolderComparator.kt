package album.ui

import com.renterio.study.module.learning.model.FolderVO

class FolderComparator<T> : Comparator<T> {

  // Folders with more files come first.
  override fun compare(o1: T, o2: T) = compareValues((o2 as FolderVO).files.size, (o1 as FolderVO).files.size)
}
