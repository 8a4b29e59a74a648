package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A single-choice list whose rows are redrawn after a choice.
 */
public abstract class SelectionAdapter extends RecyclerView.Adapter {
}
