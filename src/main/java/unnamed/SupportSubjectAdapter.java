/*
 * Feeds a ListView-style widget with the support subject strings from a string-array resource, one
 * row per string. getView inflates a row layout once per recycled view and caches its TextView in
 * a ViewHolder stored as the view's tag, so reused rows skip the view lookups.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitra.vpn.R;

import java.util.Arrays;
import java.util.List;

public class SupportSubjectAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView subjectName;
    }

    private Context context;
    private List<String> subjects;

    public SupportSubjectAdapter(Context context) {
        this.context = context;

        Resources res = this.context.getResources();
        // Arrays.asList gives a fixed-size list backed by the array, so the subject list cannot
        // grow or shrink afterwards.
        subjects = Arrays.asList(res.getStringArray(R.array.support_subjects));
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rootView = view;
        ViewHolder holder;
        // A null view means nothing can be recycled, so a new row is inflated and its holder
        // built.
        if (rootView == null) {
            // Passing false for attach lets the list view add the row itself while the parent
            // still supplies layout params.
            rootView = LayoutInflater.from(context).inflate(R.layout.support_subject_list_item, parent, false);

            holder = new ViewHolder();

            RelativeLayout parenLayout = (RelativeLayout) rootView.findViewById(R.id.parent_layout);

            holder.subjectName = (TextView) rootView.findViewById(R.id.subject_name);

            // Storing the holder on the view lets the else branch recover the TextView when the
            // row is reused.
            rootView.setTag(holder);
        } else
            holder = (ViewHolder) rootView.getTag();

        String subjectName = (String) getItem(position);

        // The text is set on both paths, because a recycled row still shows the previous
        // position's subject.
        holder.subjectName.setText(subjectName);

        return rootView;
    }

}
