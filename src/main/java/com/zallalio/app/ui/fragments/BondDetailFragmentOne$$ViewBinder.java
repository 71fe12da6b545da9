/*
 * Connects the seventeen BondDetailFragmentOne view fields, the detail texts and the file grid, to
 * the views of its layout by id. unbind clears all of them again.
 */
package com.zallalio.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.app.R;

public class BondDetailFragmentOne$$ViewBinder<T extends BondDetailFragmentOne> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails when the id is absent from the layout.
   * castView then converts it to the declared field type, so a type mismatch between layout and
   * field also fails here, naming the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.married_text, "field 'marriedText'");
    target.marriedText = finder.castView(view, R.id.married_text, "field 'marriedText'");
    view = finder.findRequiredView(source, R.id.degree_text, "field 'degreeText'");
    target.degreeText = finder.castView(view, R.id.degree_text, "field 'degreeText'");
    view = finder.findRequiredView(source, R.id.wages, "field 'wages'");
    target.wages = finder.castView(view, R.id.wages, "field 'wages'");
    view = finder.findRequiredView(source, R.id.house, "field 'house'");
    target.house = finder.castView(view, R.id.house, "field 'house'");
    view = finder.findRequiredView(source, R.id.car, "field 'car'");
    target.car = finder.castView(view, R.id.car, "field 'car'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex_text, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.place, "field 'place'");
    target.place = finder.castView(view, R.id.place, "field 'place'");
    view = finder.findRequiredView(source, R.id.length, "field 'length'");
    target.length = finder.castView(view, R.id.length, "field 'length'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.hj_address, "field 'mHjAddress'");
    target.mHjAddress = finder.castView(view, R.id.hj_address, "field 'mHjAddress'");
    view = finder.findRequiredView(source, R.id.shouru_year, "field 'mShouruYear'");
    target.mShouruYear = finder.castView(view, R.id.shouru_year, "field 'mShouruYear'");
    // Several fields have names that differ from their ids, such as marriedText from married_text
    // and mIdCard from ic_card. Renaming either side must therefore be carried into both the Bind
    // annotation and this binder.
    view = finder.findRequiredView(source, R.id.ic_card, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.ic_card, "field 'mIdCard'");
  }

  /**
   * Nulling all seventeen fields drops the fragment's references to its views. Any code that
   * touches these fields afterwards gets a NullPointerException, so pending work that writes to
   * them has to be stopped before the views go away.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.name = null;
    target.age = null;
    target.marriedText = null;
    target.degreeText = null;
    target.wages = null;
    target.house = null;
    target.car = null;
    target.sexText = null;
    target.job = null;
    target.place = null;
    target.length = null;
    target.gridView = null;
    target.mPhone = null;
    target.mHjAddress = null;
    target.mShouruYear = null;
    target.mIdCard = null;
  }
}
