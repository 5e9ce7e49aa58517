/*
 * Runs a CityManager's contacts query off the main thread, then hands the resulting list back to
 * that same owner on the UI thread.
 */
package com.ralvano.etc2mobile.util;

import android.os.AsyncTask;

import com.ralvano.etc2mobile.data.entity.Contacts;

import java.util.List;

class ContactsLoadTask extends AsyncTask<Object, Integer, List<Contacts>> {

    final CityManager owner;

    ContactsLoadTask(CityManager owner){
        this.owner = owner;
    }

    @Override
    protected List<Contacts> doInBackground(Object... objects) {
        return owner.loadContacts(owner.contactsQuery);
    }

    @Override
    protected void onPostExecute(List<Contacts> contacts) {
        owner.applyContacts(contacts);
        super.onPostExecute(contacts);
        // The loading flag is cleared only after applyContacts returns, so the new contacts are in
        // place before it drops.
        owner.setLoading(false);
        // the task is finished, release the owner's reference to it
        owner.loadTask = null;
    }
}
