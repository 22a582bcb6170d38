/*
 * Groups callback interfaces: share outcome, error retry, and several generic callbacks. The
 * generic ones pass an int type code with variable arguments, and each caller sets what they mean.
 */
package com.rendador.yjc.tools.xx_tool;

public interface OnAppListener {
    interface OnShareListener{
        void cancel();

        void error();

        void success();
    }

    interface OnfragListener{
        /**
         * Implementers must agree with the caller on type values and on the order and types of
         * params.
         */
        public void onCallback(int type, Object... params);
    }

    interface OnErrorListener{
        void onRetry();
    }

    interface OnListListener{
        public void onCallback(int type, Object... params);
    }

    interface OnViewChangeListener{
        public void onCallback(int type, Object... params);
    }

    interface OnHttpListener{
        public void onCallback(int type, Object... params);
    }

    interface OnWindowListener{
        void onCallback(int type, Object... params);
    }

    interface OnInteractionListener{

        void onInteraction(int type, Object listData);
    }
}
