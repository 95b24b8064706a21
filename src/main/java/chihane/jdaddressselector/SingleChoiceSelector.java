/*
 * Builds a titled list of strings for picking one entry and reports the pick to a listener. A
 * click stores the row position and refreshes the list so the check mark moves to the new row. It
 * then passes the chosen string to the listener. The click handler and the inner adapter share the
 * items list and selectedPosition, where -1 means nothing is picked yet.
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SingleChoiceSelector implements AdapterView.OnItemClickListener {

    private final Context context;

    private View rootView;
    private ListView listView;
    private TextView titleView;

    private StringAdapter adapter;

    @SuppressWarnings("unused")
    private AddressProvider addressProvider;
    private OnSingleChoiceSelectedListener listener;

    /**
     * Held by reference and read by the adapter on every refresh; a null list shows no rows.
     */
    private List<String> items;
    private String title;

    private int selectedPosition = -1 ;

    public SingleChoiceSelector(final Context context, List<String> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;

        // initViews must run first because it assigns listView, and setupAdapter attaches the
        // adapter to it.
        initViews();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new StringAdapter();
        listView.setAdapter(adapter);
    }

    private void initViews() {
        // Inflated with a null parent, so the view stays unattached until a caller such as the
        // bottom dialog sets it as content.
        rootView = LayoutInflater.from(context).inflate(R.layout.single_choice_selector, null);
        listView = rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        titleView = rootView.findViewById(R.id.textViewTitle);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectedPosition = position;
        // Rebinds the visible rows so the old row loses its check mark and the clicked row gains
        // it.
        adapter.notifyDataSetChanged();

        notifySelection();
    }

    private void notifySelection() {
        if (listener != null) {
        	// With no listener nothing is reported. With a listener, the value is null when the
        	// list is null or nothing is selected.
        	String selectedString = null;
        	if (items != null && selectedPosition != -1) {
        		selectedString = items.get(selectedPosition);
			}
            listener.onSingleChoiceSelected(selectedString);
        }
    }

    public void setOnSingleChoiceSelectedListener(OnSingleChoiceSelectedListener listener) {

        this.listener = listener;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
    }

    private class StringAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public int getCount() {

            // A null list gives zero rows, so getView and getItemText are never asked for a row.
            return items == null ? 0 : items.size();
        }

        public String getItemText(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            // Rows are recycled. A view is inflated only when none is passed in, and its child
            // views are cached in a Holder tag so later binds skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice,
                        parent, false);
                holder = new Holder();
                holder.textView = convertView.findViewById(R.id.textView);
                holder.checkMark = convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            String item = getItemText(position);

            // Selection is matched by text, not position. Every row whose string equals the
            // selected row's string is drawn disabled with the check mark, so with items [A, B, A]
            // and position 0 selected, rows 0 and 2 both show it.
            boolean enabled = true;
            if (selectedPosition != -1 && items.get(selectedPosition).equals(item)) {
            	enabled = false;
			}
            holder.textView.setText(item);
            holder.textView.setEnabled(enabled);
            holder.checkMark.setVisibility(enabled ? View.GONE : View.VISIBLE);
            
            return convertView;
        }

        class Holder {
            TextView textView;
            ImageView checkMark;
        }
    }

    private int pendingIndex = -1;
    private int cachedIndex = -1;
    private int tempIndex = -1;
    
    private int defaultIndex = 0;
    
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                default:
                	break;
            }
            return true;
        }
    });
}
