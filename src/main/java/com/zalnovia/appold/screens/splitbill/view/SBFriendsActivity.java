/*
 * Activity where the user picks friends from phone contacts or adds a new contact.
 * SBFriendsPresenter drives the list, search, selection and Next, and loads contacts through an
 * interactor this activity builds from injected repositories and its own loader manager. Activity
 * results and new contacts are forwarded to the presenter, which sets the bill result and closes
 * the screen. The adapter draws whatever list the presenter last sent, and rows report clicks back
 * to the presenter.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.app.repositories.common.PermissionRepository;
import com.zalnovia.appold.business.splitbill.SBFriendsInteractorImpl;
import com.zalnovia.appold.data.repositories.contact.ContactsRepositoryImpl;
import com.zalnovia.appold.data.repositories.friend.ICheckContactIsCyruskuRepository;
import com.zalnovia.appold.data.repositories.friend.ICyrusFriendsDBRepository;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.splitbill.model.SBContactUI;
import com.zalnovia.appold.screens.splitbill.model.SBCreateMainData;
import com.zalnovia.appold.screens.splitbill.presenter.SBFriendsPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Picks the friends to split a bill with from the phone's contacts (or a new contact); Next opens
 * the amounts screen, whose bill this screen passes back.
 */
public class SBFriendsActivity extends GeneralActivity implements ISBFriendsView, ISBContactCreateListener {

    /**
     * Key under which makeIntent stores the main data, read back in onCreate.
     */
    private static final String EXTRA_MAIN_DATA = "EXTRA_MAIN_DATA";
    /**
     * Its text matches the key SBCreateNewActivity uses for its result, so either class's
     * getSplitBill can read a bill put in by the other.
     */
    private static final String EXTRA_SPLIT_BILL = "EXTRA_SPLIT_BILL";

    // Inject
    @Inject
    ICyrusFriendsDBRepository cyrusFriendsDBRepository;
    @Inject
    ICheckContactIsCyruskuRepository checkContactRepository;
    @Inject
    PermissionRepository permissionRepository;
    @Inject
    IRxSchedulers rxSchedulers;

    @NonNull
    private SBFriendsPresenter mPresenter;
    /**
     * Created with the activity and bound in onCreate; only its contact list is replaced later.
     */
    @NonNull
    private final ContactsAdapter mAdapter = new ContactsAdapter();
    @NonNull
    private View mEmpty;
    @NonNull
    private View mNext;

    @NonNull
    public static Intent makeIntent(@NonNull Context context, @NonNull SBCreateMainData mainData) {
        return new Intent(context, SBFriendsActivity.class).putExtra(EXTRA_MAIN_DATA, mainData);
    }

    @Nullable
    public static SplitBill getSplitBill(@Nullable Intent data) {
        return data == null ? null : (SplitBill) data.getSerializableExtra(EXTRA_SPLIT_BILL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the repositories and schedulers are set before the presenter
        // and interactor are built below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb_friends);
        setTitle(R.string.sb_friends_title);
        mEmpty = findViewById(R.id.tv_sb_contacts_empty);
        mNext = findViewById(R.id.b_sb_friends_next);
        RecyclerView contacts = findViewById(R.id.rv_sb_contacts);
        contacts.setLayoutManager(new LinearLayoutManager(this));
        contacts.setAdapter(mAdapter);

        // The interactor is built by hand here rather than injected, because the contacts
        // repository needs this activity and its loader manager.
        mPresenter = new SBFriendsPresenter(this,
                new SBFriendsInteractorImpl(this,
                        new ContactsRepositoryImpl(this, getLoaderManager(), permissionRepository),
                        cyrusFriendsDBRepository, checkContactRepository),
                rxSchedulers,
                (SBCreateMainData) getIntent().getSerializableExtra(EXTRA_MAIN_DATA));

        mNext.setOnClickListener(v -> mPresenter.onNextClicked());
        findViewById(R.id.b_sb_add_contact).setOnClickListener(v -> mPresenter.onAddNewContactClicked());
        ((EditText) findViewById(R.id.et_sb_search)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.onSearch(s.toString());
            }
        });
        // Called last, with RxPermissions tied to this activity, so every view and listener
        // already exists when loading begins.
        mPresenter.onInit(new RxPermissions(this));
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops presenter calls into a view that is going away.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter, which decides by request code what to do with
        // it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewContactCreated(@NonNull String name, @NonNull String phone) {
        // Hands a contact entered in the new-contact form to the presenter.
        mPresenter.onNewContactCreated(name, phone);
    }

    /**
     * The presenter also calls this and setNextBtnEnable as its loading starts, on the loading
     * thread: the change is made on the UI thread.
     */
    @Override
    public void showEmptyContacts(boolean show) {
        runOnUiThread(() -> mEmpty.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void setNextBtnEnable(boolean enable) {
        runOnUiThread(() -> mNext.setEnabled(enable));
    }

    @Override
    public void onUpdateContacts(@NonNull List<SBContactUI> contacts) {
        // A copy is kept, so later changes to the presenter's list reach the screen only through
        // another update.
        mAdapter.mContacts = new ArrayList<>(contacts);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidateContacts() {
        // Redraws the list kept from the last update. Only changes made inside those same
        // SBContactUI objects, such as a selection flag, appear through this call.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCreateNewContactScreen() {
        // The dialog class name serves as the fragment tag.
        new CreateNewContactDialog().show(getSupportFragmentManager(), CreateNewContactDialog.class.getName());
    }

    @Override
    public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResult(@NonNull SplitBill splitBill) {
        // Stored under EXTRA_SPLIT_BILL, which getSplitBill reads back; onCloseScreen must follow
        // for the caller to receive it.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SPLIT_BILL, splitBill));
    }

    @Override
    public void onCloseScreen() {
        finish();
    }

    private class ContactsAdapter extends RecyclerView.Adapter<ContactHolder> {

        /**
         * Replaced directly by onUpdateContacts and never changed in place here.
         */
        @NonNull
        private List<SBContactUI> mContacts = new ArrayList<>();

        @NonNull
        @Override
        public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContactHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sb_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
            // Holders are recycled, so every field, both visibility states and the click listener
            // are set again on each bind.
            SBContactUI contact = mContacts.get(position);
            holder.name.setText(contact.getName());
            holder.phone.setText(contact.getPhoneNumber());
            holder.selected.setChecked(contact.isSelected());
            holder.account.setVisibility(contact.isHasCyrusAccount() ? View.VISIBLE : View.GONE);
            // The listener captures the contact bound at this position, so a click reports that
            // SBContactUI to the presenter.
            holder.itemView.setOnClickListener(v -> mPresenter.onContactSelected(contact));
        }

        @Override
        public int getItemCount() {
            return mContacts.size();
        }
    }

    /**
     * Static, so it holds no reference to the activity; it looks up the four row views once per
     * inflated row.
     */
    private static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final CheckBox selected;
        final View account;

        ContactHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_sb_contact_name);
            phone = view.findViewById(R.id.tv_sb_contact_phone);
            selected = view.findViewById(R.id.cb_sb_contact_selected);
            account = view.findViewById(R.id.tv_sb_contact_account);
        }
    }
}
