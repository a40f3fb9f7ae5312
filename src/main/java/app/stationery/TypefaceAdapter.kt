/*
 * Fills a spinner with typeface names read from a string array resource, and draws each row's
 * label in the typeface that AppPreferences returns for that row's position. Closed and dropdown
 * rows are recycled and bound the same way, using different layouts. Callers must set
 * adapterContext and inflater before the spinner asks for any view.
 */
package app.stationery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import prefs.AppPreferences
import jp.co.gartalio.cutememowidget.R

class TypefaceAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource) {
    var adapterContext: Context? = null

    /**
     * Only a newly inflated row gets a new LabelHolder; a recycled row already carries one in its
     * tag. The layout's root must be a TextView.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        var holder: LabelHolder

        if (view == null) {
            view = inflater!!.inflate(R.layout.spinner_dropdown_item, null)
            holder = LabelHolder()
            holder.label = view as TextView
            view.tag = holder
        } else {
            holder = view.tag as LabelHolder
        }

        holder.label.text = getItem(position)
        // A name's index in the array is the position passed to getTypeface.
        holder.label.typeface = AppPreferences.getTypeface(adapterContext!!, position)
        return view
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): String {
        // The item and the count both read the resource array, so items added through
        // ArrayAdapter's own list are never shown.
        return adapterContext!!.resources.getStringArray(R.array.list_typefaces)[position]
    }

    override fun getCount(): Int {
        return adapterContext!!.resources.getStringArray(R.array.list_typefaces).size
    }

    var inflater: LayoutInflater? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        var holder: LabelHolder

        if (view == null) {
            view = inflater!!.inflate(R.layout.spinner_item, null)
            holder = LabelHolder()
            holder.label = view as TextView
            view.tag = holder
        } else {
            holder = view.tag as LabelHolder
        }

        holder.label.text = getItem(position)
        holder.label.typeface = AppPreferences.getTypeface(adapterContext!!, position)
        return view
    }

}
