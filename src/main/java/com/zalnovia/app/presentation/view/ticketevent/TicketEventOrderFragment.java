/*
 * Order screen for an event ticket. It shows the event details, lets the user choose a ticket type
 * and a quantity from two spinners, and keeps the unit price and total up to date. The presenter
 * attaches in onStart, delivers the event through showInfo, and is told of each ticket and
 * quantity choice through updateBooking; the booking button calls onBookingClicked. Two touch
 * flags filter the spinner callbacks, so only user picks change the order and selections made in
 * code do not. Both spinners share this fragment as their listener and are told apart by view id.
 */
package com.zalnovia.app.presentation.view.ticketevent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventOrderPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;

import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class TicketEventOrderFragment extends GeneralFragment implements TicketEventOrderView, AdapterView.OnItemSelectedListener {

    @Inject
    TicketEventOrderPresenter presenter;

    @NonNull
    private TextView eventName;

    @NonNull
    private ImageView eventBanner;

    @NonNull
    private TextView eventDescription;

    @NonNull
    private TextView eventDate;

    @NonNull
    private TextView eventTime;

    @NonNull
    private TextView eventVenue;

    @NonNull
    private TextView eventOrganization;

    @NonNull
    private TextView eventCategory;

    @NonNull
    private TextView eventPrice;

    @NonNull
    private TextView orderAmount;

    @NonNull
    private Spinner eventAmount;

    @NonNull
    private Spinner orderQty;

    /**
     * Ticket groups from the last showInfo call; position n of the ticket type spinner maps to
     * element n.
     */
    @NonNull
    private List<TicketEventDetail.GroupTicket> dataEventAmount;

    /**
     * The ticket group that the price, the total and the booking refer to; only
     * updateSelectedTicket sets it.
     */
    @NonNull
    private TicketEventDetail.GroupTicket selectedTicket;

    /**
     * Set by a touch on the matching spinner and cleared after every selection callback, so a
     * selection that follows no touch is ignored.
     */
    private Boolean spinnerTouchedAmount = false;
    private Boolean spinnerTouchedQty = false;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_ticketevent_order_info, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        eventName = view.findViewById(R.id.ticketevent_name);
        eventBanner = view.findViewById(R.id.ticketevent_banner);
        eventDescription = view.findViewById(R.id.ticketevent_description);
        eventDate = view.findViewById(R.id.ticketevent_date);
        eventTime = view.findViewById(R.id.ticketevent_time);
        eventVenue = view.findViewById(R.id.ticketevent_venue);
        eventOrganization = view.findViewById(R.id.ticketevent_organization);
        eventCategory = view.findViewById(R.id.ticketevent_category);
        eventAmount = view.findViewById(R.id.ticketevent_amount);
        orderQty = view.findViewById(R.id.ticketevent_qty);
        orderAmount = view.findViewById(R.id.ticketevent_total_amount);
        eventPrice = view.findViewById(R.id.ticketevent_price);

        ((TextView) view.findViewById(R.id.ticketevent_label_datetime)).setText(getContext().getResources().getString(R.string.ticketevent_label_datetime));
        ((TextView) view.findViewById(R.id.ticketevent_label_venue)).setText(getContext().getResources().getString(R.string.ticketevent_label_location));
        ((TextView) view.findViewById(R.id.ticketevent_label_description)).setText(getContext().getResources().getString(R.string.ticketevent_label_description));

        ((TextView) view.findViewById(R.id.ticketevent_label_organization)).setText(getContext().getResources().getString(R.string.ticketevent_label_organization));
        ((TextView) view.findViewById(R.id.category_label)).setText("Ticket Category");
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onBookingClicked());
    }

    @Override
    public void onStart() {
        super.onStart();

        // The presenter holds this view from onStart to onStop only.
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();

        super.onStop();
    }

    @Override
    public void showInfo(@NonNull String banner, @NonNull String eventNames, @NonNull String description, @NonNull String date,
                         @NonNull String time, @NonNull String venue, @NonNull String organization, @NonNull String category,
                         @NonNull List<TicketEventDetail.GroupTicket> eventAmount ) {

        RoundedCornersTransformation transformation = new RoundedCornersTransformation(15,2);
        this.eventName.setText(eventNames);
        // The description arrives as HTML and is rendered to plain text, which drops all markup.
        this.eventDescription.setText(Html.fromHtml(description).toString());
        this.eventDate.setText(date);
        this.eventTime.setText(time);
        this.eventVenue.setText(venue);
        this.eventOrganization.setText(organization);
        this.eventCategory.setText(category);

        Picasso.with(getContext()).load(banner)
                .fit()
                .centerCrop()
                .transform(transformation)
                .into(this.eventBanner);

        //start build spinner price
         this.dataEventAmount = eventAmount;

        // Spinner labels are the ticket type names, in the same order as dataEventAmount.
        String[] priceSpinnerList = new String[this.dataEventAmount.size()];
        for (int i=0; i<this.dataEventAmount.size(); i++){
            priceSpinnerList[i] = this.dataEventAmount.get(i).getTicket_type();
        }

        ArrayAdapter<String> priceArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, priceSpinnerList);
        priceArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        this.eventAmount.setAdapter(priceArrayAdapter);
        this.eventAmount.setOnItemSelectedListener(this);
        // Returning false lets the spinner still handle the touch and open its dropdown; the flag
        // only marks that the next selection came from the user.
        this.eventAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouchedAmount = true;
                return false;
            }
        });

        //start build spinner qty
        String[] qtySpinnerList = new String[3];
        // Entries are the numbers 0 to 2 in order, so a selected position equals the quantity,
        // which updateQty relies on.
        qtySpinnerList[0] = "0";
        qtySpinnerList[1] = "1";
        qtySpinnerList[2] = "2";

        ArrayAdapter<String> qtyArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, qtySpinnerList);
        qtyArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        this.orderQty.setAdapter(qtyArrayAdapter);
        this.orderQty.setOnItemSelectedListener(this);
        this.orderQty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouchedQty = true;
                return false;
            }
        });

        // Shows the first ticket type by default; the list needs at least one group, because
        // get(0) throws on an empty one.
        updateSelectedTicket(0);
    }

    @Override
    public void updateSelectedTicket(@NonNull int position) {
        // position must be a valid index into dataEventAmount, so showInfo has to run first.
        selectedTicket = dataEventAmount.get(position);
        // For a status above 1, the quantity is forced to 0 and locked, and the status name is
        // shown in red instead of the price; a status of 1 or below takes the else branch.
        if (selectedTicket.getStatus_ticket() > 1) {
            // The callback from this code selection finds no touch flag and is ignored, which is
            // why updateQty is called directly below.
            this.orderQty.setSelection(0,false);
            this.orderQty.setEnabled(false);
            this.eventPrice.setText(selectedTicket.getStatus_ticket_name());
            this.eventPrice.setTextColor(getResources().getColor(R.color.red));
            this.updateQty(0);
        } else {
            this.orderQty.setSelection(1,false);;
            this.orderQty.setEnabled(true);
            // With "#,###" grouping, a price of 150000 shows as "Rp. 150,000" where the default
            // locale groups with commas.
            DecimalFormat formatter = new DecimalFormat("#,###");
            String prices = "Rp. "+ formatter.format(selectedTicket.getPrice());
            this.eventPrice.setText(prices);
            this.eventPrice.setTextColor(getResources().getColor(R.color.black));
            this.updateQty(1);
        }
    }

    @Override
    public void updateQty(@NonNull int quantity){
        // The presenter learns of the choice before the total is drawn, including the quantity 0
        // forced for a locked ticket.
        presenter.updateBooking(selectedTicket, quantity);
        // The cast binds to the price alone, converting it to int before the multiply: a price of
        // 75000 with quantity 2 gives 150000, shown as Rp. 150,000.
        int newAmount = (int) selectedTicket.getPrice() * quantity;
        DecimalFormat formatter = new DecimalFormat("#,###");
        String prices = "Rp. "+ formatter.format(newAmount);
        this.orderAmount.setText(prices);
    }

    @Override
    public void showTotalAmount(@NonNull TicketEventOrderInfo paymentOrder) {
        //tidak dipergunakan, tapi tetap masuk interface
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the spinner the user touched acts: the ticket spinner picks the ticket again, and
        // the quantity spinner sets the quantity to its position.
        if (spinnerTouchedAmount == true) {
            if (parent.getId() == this.eventAmount.getId()) {
                updateSelectedTicket(position);
            }
        }

        if (spinnerTouchedQty == true) {
            if (parent.getId() == this.orderQty.getId()){
                updateQty(position);
            }
        }
        // Both flags clear after any callback, so the selection that updateSelectedTicket makes in
        // code on the quantity spinner arrives untouched and does nothing.
        spinnerTouchedAmount = false;
        spinnerTouchedQty = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //do nothing
    }
}
