/*
 * Fragment that shows main_fragment_test2. Of its init hooks, only initListener does anything: it
 * attaches a click listener to btn01, and that handler has an empty body.
 */
package com.template.module.main.ui.fragment

import android.view.View
import android.widget.Button
import com.template.lib.common.base.BaseMvvmFragment
import com.template.module.main.R

class Test2Fragment : BaseMvvmFragment() {
    override fun layoutId(): Int {
        return R.layout.main_fragment_test2
    }

    override fun initParam() {
    }

    override fun initView() {

    }


    override fun initVM() {

    }

    override fun initData() {

    }

    override fun initListener() {
        (view!!.findViewById<View>(R.id.btn01) as Button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

    }
}
